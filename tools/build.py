#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (see BUILD.md of the project's shared notes).

1. Unpacks the AARs that Maven copied to target/aar (target/aar-test): their classes.jar and
   libs/*.jar go into target/classes (target/test-classes), their res/ into target/aar-res.
2. Merges src/main/res and stubs/res into target/res and writes values/public.xml there, pinning
   each defined resource that com.jd.lib.jshopcore.R or com.jd.lib.jshop.template.R names to
   the id those classes give it.
3. Runs Debian's aapt: target/jshop.apk and R.java files in target/generated-sources/r.
4. Moves the built resources from package id 0x7f to 0x7e (apk and R.java files).
5. Writes Robolectric's test_config.properties.
"""
import os, re, shutil, struct, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
PKG = 'com.jd.lib.jshop'
GIVEN_R = ['src/main/java/com/jd/lib/jshopcore/R.java', 'src/main/java/com/jd/lib/jshop/template/R.java']
RES_DIRS = ['src/main/res', 'stubs/res']
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
# support-compat's resources clash with androidx.core's in aapt v1; androidx.core's cover them
SKIP_RES = ('com.android.support.support-compat-',)


def unpack_aars(src, classes, res_out):
    packages = []
    if not os.path.isdir(src):
        return packages
    os.makedirs(classes, exist_ok=True)
    for name in sorted(os.listdir(src)):
        if not name.endswith('.aar'):
            continue
        with zipfile.ZipFile(os.path.join(src, name)) as aar:
            for entry in aar.namelist():
                if entry == 'classes.jar' or (entry.startswith('libs/') and entry.endswith('.jar')):
                    with aar.open(entry) as jar, zipfile.ZipFile(jar) as z:
                        for member in z.namelist():
                            if not member.startswith('META-INF/'):
                                z.extract(member, classes)
            res = [e for e in aar.namelist() if e.startswith('res/') and not e.endswith('/')]
            if res_out is None or not res or name.startswith(SKIP_RES):
                continue
            out = os.path.join(res_out, name[:-4])
            for e in res:
                aar.extract(e, out)
            package = re.search(r'package="([^"]+)"', aar.read('AndroidManifest.xml').decode())
            packages.append((os.path.join(out, 'res'), package.group(1)))
    return packages


def defined_resources(res):
    """(type, name) of every resource that a res folder defines, and the ids declared in values."""
    found, declared_ids = set(), set()
    for folder in os.listdir(res):
        path = os.path.join(res, folder)
        rtype = folder.split('-')[0]
        for f in os.listdir(path):
            text = open(os.path.join(path, f), encoding='utf-8').read() if f.endswith('.xml') else ''
            if rtype != 'values':
                found.add((rtype, f.split('.')[0]))
            else:
                for tag, attrs in re.findall(r'<([\w-]+)\s([^>]*?)/?>', text):
                    name = re.search(r'\bname="([^"]+)"', attrs)
                    if not name or tag in ('public', 'declare-styleable', 'enum', 'flag'):
                        continue
                    kind = re.search(r'\btype="([^"]+)"', attrs)
                    rt = kind.group(1) if tag == 'item' and kind else tag.replace('string-array', 'array').replace('integer-array', 'array')
                    if tag == 'item' and not kind:
                        continue  # an item of a style or array
                    found.add((rt, name.group(1).replace('.', '_')))
                    if rt == 'id':
                        declared_ids.add(name.group(1))
            for name in re.findall(r'@\+id/(\w+)', text):
                found.add(('id', name))
    return found, declared_ids


def merge_res():
    res = os.path.join(T, 'res')
    shutil.rmtree(res, ignore_errors=True)
    os.makedirs(os.path.join(res, 'values'))
    for d in RES_DIRS:
        if os.path.isdir(os.path.join(ROOT, d)):
            shutil.copytree(os.path.join(ROOT, d), res, dirs_exist_ok=True)
    given = {}
    for f in GIVEN_R:
        text = open(os.path.join(ROOT, f), encoding='utf-8').read()
        for cls, body in re.findall(r'class (\w+) \{([^{}]*)\}', text):
            for name, value in re.findall(r'int (\w+) = (\d+);', body):
                if cls != 'styleable':
                    given[(cls, name)] = int(value)
    found, declared_ids = defined_resources(res)
    lines = ['<?xml version="1.0" encoding="utf-8"?>', '<resources>']
    for (rtype, name), value in sorted(given.items()):
        if (rtype, name) in found:
            if rtype == 'id' and name not in declared_ids:
                lines.append('    <item type="id" name="%s"/>' % name)
            lines.append('    <public type="%s" name="%s" id="0x%08x"/>' % (rtype, name, value & 0x00ffffff | 0x7f000000))
    lines.append('</resources>')
    open(os.path.join(res, 'values', 'public.xml'), 'w').write('\n'.join(lines) + '\n')
    return res


def fix(ref):
    return ref & 0x00ffffff | 0x7e000000 if ref >> 24 == 0x7f else ref


def fix_value(b, o):
    """Res_value at o: a reference, attribute or dynamic one of the package moves to 0x7e."""
    if b[o + 3] in (1, 2, 7, 8):
        struct.pack_into('<I', b, o + 4, fix(struct.unpack_from('<I', b, o + 4)[0]))


def fix_arsc(data):
    b = bytearray(data)
    o = struct.unpack_from('<H', b, 2)[0]
    while o < len(b):
        ctype, hsize, size = struct.unpack_from('<HHI', b, o)
        if ctype == 0x0200:
            struct.pack_into('<I', b, o + 8, 0x7e)
            name = b[o + 12:o + 12 + 256]
            c = o + hsize
            while c < o + size:
                t, th, ts = struct.unpack_from('<HHI', b, c)
                if t == 0x0201:
                    count, start = struct.unpack_from('<II', b, c + 12)
                    for i in range(count):
                        off = struct.unpack_from('<I', b, c + th + 4 * i)[0]
                        if off == 0xffffffff:
                            continue
                        e = c + start + off
                        esize, eflags = struct.unpack_from('<HH', b, e)
                        if eflags & 1:
                            struct.pack_into('<I', b, e + 8, fix(struct.unpack_from('<I', b, e + 8)[0]))
                            for m in range(struct.unpack_from('<I', b, e + 12)[0]):
                                p = e + esize + 12 * m
                                struct.pack_into('<I', b, p, fix(struct.unpack_from('<I', b, p)[0]))
                                fix_value(b, p + 4)
                        else:
                            fix_value(b, e + esize)
                c += ts
            library = struct.pack('<HHII', 0x0203, 12, 12 + 260, 1) + struct.pack('<I', 0x7e) + bytes(name)
            b[o + size:o + size] = library
            struct.pack_into('<I', b, o + 4, size + len(library))
            struct.pack_into('<I', b, 4, struct.unpack_from('<I', b, 4)[0] + len(library))
            size += len(library)
        o += size
    return bytes(b)


def fix_xml(data):
    b = bytearray(data)
    o = struct.unpack_from('<H', b, 2)[0]
    while o < len(b):
        ctype, hsize, size = struct.unpack_from('<HHI', b, o)
        if ctype == 0x0180:
            for p in range(o + hsize, o + size, 4):
                struct.pack_into('<I', b, p, fix(struct.unpack_from('<I', b, p)[0]))
        elif ctype == 0x0102:
            start, asize, count = struct.unpack_from('<HHH', b, o + hsize + 8)
            for i in range(count):
                fix_value(b, o + hsize + start + asize * i + 12)
        elif ctype == 0x0104:
            fix_value(b, o + hsize + 4)
        o += size
    return bytes(b)


def move_package(apk):
    tmp = apk + '.tmp'
    with zipfile.ZipFile(apk) as src, zipfile.ZipFile(tmp, 'w') as out:
        for info in src.infolist():
            data = src.read(info)
            if info.filename == 'resources.arsc':
                out.writestr(info.filename, fix_arsc(data), zipfile.ZIP_STORED)
                continue
            if info.filename.endswith('.xml') and data[:2] == b'\x03\x00':
                data = fix_xml(data)
            out.writestr(info, data)
    os.replace(tmp, apk)


def main():
    packages = unpack_aars(os.path.join(T, 'aar'), os.path.join(T, 'classes'), os.path.join(T, 'aar-res'))
    unpack_aars(os.path.join(T, 'aar-test'), os.path.join(T, 'test-classes'), None)
    res = merge_res()
    gen = os.path.join(T, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(T, 'jshop.apk')
    extra = [p for _, p in packages] + ['android.support.compat']
    if os.path.isdir(os.path.join(ROOT, 'stubs', 'res')):
        extra += ['com.weltetia.common', 'com.facebook.react']
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', os.path.join(ROOT, 'src/main/AndroidManifest.xml'),
           '-S', res] + [a for d, _ in packages for a in ('-S', d)] + [
           '-I', FRAMEWORK, '-J', gen, '-F', apk, '--extra-packages', ':'.join(sorted(set(extra)))]
    subprocess.run(cmd, check=True)
    move_package(apk)
    for folder, _, files in os.walk(gen):
        for f in files:
            path = os.path.join(folder, f)
            text = open(path, encoding='utf-8').read()
            open(path, 'w', encoding='utf-8').write(re.sub(r'0x7f([0-9a-f]{6})', r'0x7e\1', text))
    config = os.path.join(T, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write('android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n'
                % (apk, os.path.join(ROOT, 'src/main/AndroidManifest.xml'), PKG))


if __name__ == '__main__':
    sys.exit(main())
