#!/usr/bin/env python3
"""Recomputes pom.xml's compiler <excludes>: `mvn -q generate-sources && python3 tools/excludes.py`.
Compiles every file of src/main/java (less COPIES, another version's copies kept out for good)
with stubs/java and the generated R classes, drops the files with errors until the rest compiles,
and writes what stays out into pom.xml (a whole folder as one pattern)."""
import subprocess, re, os, sys, collections
os.chdir(os.path.dirname(os.path.dirname(os.path.abspath(__file__))))
subprocess.run('mvn -q dependency:build-classpath -Dmdep.outputFile=target/cp.txt', shell=True, check=True, stdout=subprocess.DEVNULL)
cp = open('target/cp.txt').read().strip() + ':target/classes'
COPIES = '''
com/jd/lib/bundle_jshop/**
com/jd/lib/jshop/react/viewpager/**
com/jd/lib/jshop/jshop/home/**
com/jd/lib/jshop/jshop/floor/JShopHeadFloorFragment.java
com/jd/lib/jshop/jshop/JShopHomeFloorsFragment.java
com/jd/lib/jshop/jshop/fragment/JShopHomeBaseFragment.java
com/jd/lib/jshop/jshop/entity/JshopCouponsItem.java
com/jd/lib/jshop/jshop/entity/JshopHeadFloorItem.java
com/jd/lib/jshop/jshop/entity/JshopHotAreaItem.java
com/jd/lib/jshop/jshop/entity/JshopMiaoShaFloorItem.java
com/jd/lib/jshop/jshop/entity/JshopProductFloorItem.java
com/jd/lib/jshop/jshop/entity/JshopPromotionEntity.java
com/jd/lib/jshop/jshop/entity/JshopPromotionFloorItem.java
com/jd/lib/jshop/jshop/entity/JshopTemplateFloorItem.java
com/jd/lib/jshop/jshop/entity/JshopTwoCategory.java
com/jd/lib/jshop/jshop/entity/JshopTwoProductFloorItem.java
com/jd/lib/jshop/jshop/entity/JshopVideoPlayerFloorItem.java
'''.split()
files = []
for d, _, fs in os.walk('src/main/java'):
    files += [os.path.join(d, f) for f in fs if f.endswith('.java')]
extra = []
for d in ['target/generated-sources/r', 'stubs/java']:
    for dd, _, fs in os.walk(d):
        extra += [os.path.join(dd, f) for f in fs if f.endswith('.java')]
rel = lambda p: p[len('src/main/java/'):]
pat = lambda x: re.compile(x.replace('.', r'\.').replace('**', '\0').replace('*', '[^/]*').replace('\0', '.*'))
out = set(p for p in files if any(pat(x).fullmatch(rel(p)) for x in COPIES))
while True:
    src = [p for p in files if p not in out] + extra
    open('target/srcs', 'w').write('\n'.join(src))
    r = subprocess.run(['javac', '-nowarn', '-encoding', 'UTF-8', '--release', '17', '-proc:none', '-Xmaxerrs', '100000',
                        '-d', 'target/fp-out', '-cp', cp, '@target/srcs'], capture_output=True, text=True)
    bad = set(re.findall(r'^(\S+\.java):\d+: error', r.stderr, re.M))
    print(len(src), 'sources;', len(bad), 'with errors', file=sys.stderr)
    if not bad: break
    if bad - set(files):
        print('errors outside src/main/java:\n' + r.stderr[:6000]); sys.exit(1)
    out |= bad
outrel = set(rel(p) for p in out); allrel = [rel(p) for p in files]
byd = collections.defaultdict(list)
for f in allrel: byd[os.path.dirname(f)].append(f)
done, pats = [], []
for d in sorted(byd):
    if any(d == x or d.startswith(x + '/') for x in done): continue
    parts = d.split('/'); cand = None
    for i in range(3, len(parts) + 1):
        a = '/'.join(parts[:i])
        if all(f in outrel for f in allrel if f.startswith(a + '/')): cand = a; break
    if cand: done.append(cand); pats.append(cand + '/**'); continue
    pats += sorted(f for f in byd[d] if f in outrel)
t = open('pom.xml').read()
x = ''.join('                        <exclude>%s</exclude>\n' % p for p in pats)
t = re.sub(r'<excludes>\n.*?</excludes>', '<excludes>\n' + x + '                    </excludes>', t, flags=re.S)
open('pom.xml', 'w').write(t)
print('in build:', len(files) - len(out), 'of', len(files), '; exclude lines:', len(pats))
